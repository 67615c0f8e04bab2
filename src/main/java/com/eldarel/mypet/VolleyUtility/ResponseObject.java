/*
 * Generic response envelope: a success flag, an integer status, a message, and a data payload
 * typed as Object, which callers must cast to the type they expect.
 */
package com.eldarel.mypet.VolleyUtility;

public class ResponseObject {
    private boolean success;
    private int status;
    private String message;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
