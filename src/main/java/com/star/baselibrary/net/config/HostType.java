/*
 * Lists two server roots, production and test, each as a base URL ending in a slash.
 */
package com.star.baselibrary.net.config;

public enum HostType {
    MAIN_HOST("https://live.app.example/"),
    TEST_HOST("http://test.app.example/");

    private String host;

    HostType(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
