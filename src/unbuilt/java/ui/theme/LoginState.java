/*
 * Groups public, mutable login-related fields with no methods or checks; each field is null or
 * false until assigned.
 */
package ui.theme;

import com.facebook.login.I11iLlLIiIi1l_2;
import com.facebook.login.Il1iIlL1L_2;

import java.util.List;

public final class LoginState {
    public String nonce;
    public I11iLlLIiIi1l_2 loginBehavior;
    public boolean isRerequest;
    public String accessToken;
    public List permissions;
    public com.facebook.login.IlLL11iiiIlLL_2 codeChallengeMethod;
    public Il1iIlL1L_2 defaultAudience;
}
