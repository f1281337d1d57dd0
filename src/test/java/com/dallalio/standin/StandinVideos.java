package com.dallalio.standin;

/** Videos for tests, published with a privacy as Video.publish records it. */
public final class StandinVideos {
    private StandinVideos() {
    }

    /** The user publishes a video seen by everyone ("0"), friends ("1") or only the user ("2"); returns its id. */
    public static String publish(BackendServer server, String userId, String title, String privacy) {
        synchronized (server) {
            String id = server.addVideo(userId, title);
            server.videos.get(id).privacy = privacy;
            return id;
        }
    }
}
