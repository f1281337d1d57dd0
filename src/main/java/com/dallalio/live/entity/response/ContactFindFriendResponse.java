package com.dallalio.live.entity.response;

/**
 * One entry of Friends.recommend and Friends.bookslist.
 */
public class ContactFindFriendResponse {
}
