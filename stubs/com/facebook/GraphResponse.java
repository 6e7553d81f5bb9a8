// Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request, with its error when it failed.
package com.facebook;

public class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
