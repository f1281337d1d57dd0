package com.dallalio.standin;

/** Gifts for tests, recorded as the stand-in records a gift sent in a room. */
public final class StandinGifts {
    private StandinGifts() {
    }

    /** The user sends the receiver a gift of that value in the normal room, now. */
    public static void give(BackendServer server, String fromUserId, String toUserId, int value) {
        synchronized (server) {
            server.logGift(fromUserId, toUserId, server.roomId("normal"), value, System.currentTimeMillis());
        }
    }
}
