/*
 * Stand-in for the OEM Epona IPC router's request (com.oplus.epona.Request): the component and
 * action to call and the extras passed with it.
 */
package com.oplus.epona;

import android.os.Bundle;

public final class Request {
    private final String componentName;
    private final String actionName;
    private final Bundle bundle;

    private Request(Builder builder) {
        this.componentName = builder.componentName;
        this.actionName = builder.actionName;
        this.bundle = builder.bundle;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public static final class Builder {
        private String componentName;
        private String actionName;
        private final Bundle bundle = new Bundle();

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder withString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
