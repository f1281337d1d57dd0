package com.dallalio.live.entity.response.socket;

/**
 * Frame "h5Msg". No field is read.
 */
public class WebMsg {
}
