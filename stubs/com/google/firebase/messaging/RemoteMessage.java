package com.google.firebase.messaging;

/**
 * Stand-in for a push message: a() is the sender, b() the notification payload (null when the
 * message has none).
 */
public class RemoteMessage {
    private final String from;
    private final a_2 notification;

    public RemoteMessage(String from, a_2 notification) {
        this.from = from;
        this.notification = notification;
    }

    public String a() {
        return from;
    }

    public a_2 b() {
        return notification;
    }

    /** The notification payload: a() is its title, b() its body. */
    public static class a_2 {
        private final String title;
        private final String body;

        public a_2(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String a() {
            return title;
        }

        public String b() {
            return body;
        }
    }
}
