package app.state;

public class MessageEvent {
    /**
     * Null until setMessage is called; the string is stored as given.
     */
    private String text;
    /**
     * True when the text is a new push token rather than an OTP, so each reader takes only its own.
     */
    private boolean token;

    public MessageEvent() {
    }

    public String getMessage() {
        return text;
    }

    public void setMessage(String message) {
        this.text = message;
    }

    public boolean isToken() {
        return token;
    }

    public void setToken(boolean token) {
        this.token = token;
    }

}
