/*
 * Fastjson property filter that keeps only properties named type, source or action; every other
 * name, id included, is dropped from the output.
 */
package com.lorrotro.ch.book.event.ad;

import com.alibaba.fastjson.serializer.PropertyFilter;

public class AdEventPropertyFilter implements PropertyFilter {
    @Override
    public boolean apply(Object object, String name, Object value) {
        switch (name) {
            case "type":
                return true;
            case "source":
                return true;
            case "action":
                return true;
        }
        return false;
    }
}
