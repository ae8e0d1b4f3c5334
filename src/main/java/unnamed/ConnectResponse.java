/*
 * Holds a connection error code and a connection bean, mapped to JSON by fastjson field names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectResponse {
  /** Error code. */
  @JSONField(name = "connectionErrorCode")
  public String connectionErrorCode;
  /** Connection bean. */
  @JSONField(name = "connectBean")
  public ConnectBean connectBean;
}
