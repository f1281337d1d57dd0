package com.dallalio.live.entity.response.bean;

/**
 * Data of the shareResult / nextRenickTime reply. No field of it is read yet.
 */
public class NextRenickTimeBean {
}
