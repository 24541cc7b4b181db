/*
 * Turns a Volley request into an equivalent curl command line and writes it to the debug log. The
 * method name comes from getHttpMethod, headers become -H flags, and a body is added only for
 * POST.
 */
package com.dratelin.successpartner.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CurlRequestLogger {
    
    private static final String TAG = "API_CURL";
    
    public static void logCurlRequest(Request<?> request) {
        // Skips all work, including reading headers and body, unless DEBUG logging is enabled for
        // the API_CURL tag.
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return;
        }
        String method = getHttpMethod(request);
        String url = request.getUrl();
        Map<String, String> headers;
        
        try {
            headers = request.getHeaders();
        } catch (AuthFailureError e) {
            // A header lookup failure surfaces to the caller as an unchecked exception rather than
            // producing a partial command.
            throw new RuntimeException(e);
        }
        
        StringBuilder curlCommand = new StringBuilder();
        curlCommand.append("curl -X ").append(method).append(" '").append(url).append("'");
        
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Example: a GET to 'u' with header Accept: json yields curl -X GET 'u' -H 'Accept:
            // json'.
            curlCommand.append(" -H '").append(entry.getKey()).append(": ").append(entry.getValue()).append("'");
        }
        
        if (method.equals("POST")) {
            try {
                byte[] body;
                try {
                    body = request.getBody();
                } catch (AuthFailureError e) {
                    throw new RuntimeException(e);
                }
                
                if (body != null) {
                    // Decodes the body with the charset named in the Content-Type header, falling
                    // back to Volley's default when none is given.
                    String bodyStr = new String(body, HttpHeaderParser.parseCharset(headers));
                    curlCommand.append(" -d '").append(bodyStr).append("'");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        
        Log.d(TAG, "cURL command:\n" + curlCommand);
    }
    
    private static String getHttpMethod(Request<?> request) {
        switch (request.getMethod()) {
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            // Other Volley methods, such as HEAD or PATCH, print as UNKNOWN.
            default:
                return "UNKNOWN";
        }
    }
}
