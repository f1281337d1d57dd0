package com.dallalio.live.entity.response;

/**
 * A photo of the user's album (UserAlbum.getList, UserAlbum.save).
 */
public class UserAlbumBean {
}
