package unnamed;

/**
 * 激活渠道上报的状态：1 开始，2 成功，3 失败
 */
public class ReportStateEvent {
    public final int state;

    public ReportStateEvent(int state) {
        this.state = state;
    }
}
