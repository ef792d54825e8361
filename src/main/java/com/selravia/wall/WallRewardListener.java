package com.selravia.wall;

/**
 * 应用墙奖励回调接口
 */
public interface WallRewardListener {
	/**
	 * 奖励变化
	 * @param reward
	 */
	public void rewardChangeResult(int reward);
	
}
