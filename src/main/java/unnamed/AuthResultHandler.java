package unnamed;

import com.obraren.tool.auth.AuthResult;

public final class AuthResultHandler implements ObjectCallback {

  public final AuthCallback handler;

  public AuthResultHandler(AuthCallback handler) {
    this.handler = handler;
  }

  @Override
  public final Object invoke(Object obj) {
    AuthLauncher.authorize(this.handler, (AuthResult) obj);
    return null;
  }
}
