package app.http.headers;

import java.util.List;

import kotlin.collections.I1iIIilLII1ii_2;

public abstract class HopByHopHeaders {
    public static final List hopByHopHeaders;

    static {
        // The list holds exactly these two names, built once when the class loads.
        String[] stringArray = new String[]{"Transfer-Encoding", "Upgrade"};
        hopByHopHeaders = I1iIIilLII1ii_2.IlLL11iiiIlLL(stringArray);
    }
}
