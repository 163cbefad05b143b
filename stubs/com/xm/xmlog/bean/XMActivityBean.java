// Stand-in for the XM log SDK's activity (operations entry) event: which entry, shown or clicked.
package com.xm.xmlog.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public final class XMActivityBean {
    private final Map<String, String> fields;

    private XMActivityBean(Map<String, String> fields) {
        this.fields = fields;
    }

    public Map<String, String> getFields() {
        return new LinkedHashMap<>(fields);
    }

    @Override
    public String toString() {
        return fields.toString();
    }

    public static final class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder setActentryid(String v) {
            fields.put("actentryid", v);
            return this;
        }

        public Builder setEntrytype(String v) {
            fields.put("entrytype", v);
            return this;
        }

        public Builder setActid(String v) {
            fields.put("actid", v);
            return this;
        }

        public Builder setSubactid(String v) {
            fields.put("subactid", v);
            return this;
        }

        public Builder setMaterialid(String v) {
            fields.put("materialid", v);
            return this;
        }

        public Builder setType(String v) {
            fields.put("type", v);
            return this;
        }

        public XMActivityBean build() {
            return new XMActivityBean(new LinkedHashMap<>(fields));
        }
    }
}
