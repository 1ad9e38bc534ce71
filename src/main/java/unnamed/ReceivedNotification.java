package unnamed;

// A push as NotificationExtenderService hands it over: its payload's launch URL.
public class ReceivedNotification {
    /**
     * Starts with an empty payload, whose launchUrl is null until set.
     */
    public Payload payload = new Payload();

    public static class Payload {
        public String launchUrl;
    }
}
