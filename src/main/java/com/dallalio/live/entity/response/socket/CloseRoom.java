package com.dallalio.live.entity.response.socket;

/**
 * Frame "close". Only its arrival matters; no field is read.
 */
public class CloseRoom {
}
