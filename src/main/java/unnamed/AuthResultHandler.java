/*
 * Wraps an AuthCallback as a one-argument Kotlin function that casts each result to AuthCode and
 * passes both to AuthLauncher.handleAuthResult, returning null.
 */
package unnamed;

import com.obraren.tool.auth.AuthCode;

public final class AuthResultHandler implements kotlin.jvm.functions.Function1 {

  public final AuthCallback handler;

  public AuthResultHandler(AuthCallback handler) {
    this.handler = handler;
  }

  @Override
  public final Object invoke(Object obj) {
    AuthLauncher.handleAuthResult(this.handler, (AuthCode) obj);
    return null;
  }
}
