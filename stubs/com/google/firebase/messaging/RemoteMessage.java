package com.google.firebase.messaging;

/**
 * Stand-in for a push message: its sender and its notification payload (null when the message has
 * none).
 */
public class RemoteMessage {
    private final String from;
    private final Notification notification;

    /**
     * The real RemoteMessage is built from a Bundle; this one takes the sender and payload
     * directly.
     */
    public RemoteMessage(String from, Notification notification) {
        this.from = from;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification payload: its title and body. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
