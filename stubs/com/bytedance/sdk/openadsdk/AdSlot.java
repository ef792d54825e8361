// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): ad request description.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    /**
     * The stub keeps these values, but nothing in it reads them; the Pangle SDK sends them with
     * the ad request.
     */
    private String codeId;
    private boolean supportDeepLink;
    private int imgWidth;
    private int imgHeight;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgWidth = width;
            slot.imgHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
