/*
 * Callback to signal that no internet is available, with a Boolean flag.
 */
package com.elletia.khedutportal.web;

public interface NoInternetInterface {
    void internetNotAvailable(Boolean isOnScreen);
}
