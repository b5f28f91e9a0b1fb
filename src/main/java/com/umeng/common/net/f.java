/*
 * Sends a request either directly, reducing the reply to its status, or through r with a listener.
 */
package com.umeng.common.net;

public class f extends j
{
    public h$a a(g request)
    {
        h response = (h)a(request, h.class);
        // A missing response becomes FAIL rather than a null status.
        if (response == null)
            return h$a.FAIL;
        return response.a_3;
    }

    public void a(g request, f$a listener)
    {
        new r(this, request, listener).execute(new Integer[0]);
    }
}
