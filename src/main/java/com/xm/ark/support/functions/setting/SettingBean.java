/*
 * Holds nine serializable visibility flags that a caller fills in and passes through an Intent to
 * SettingActivity, which reads one flag per settings row. Every flag starts as true, so a freshly
 * built bean shows all rows and callers only clear the ones they want hidden. equals and hashCode
 * both go through the getters and cover the same nine flags, so equal beans hash alike. canEqual
 * lets a subclass refuse equality from either side. The fixed serialVersionUID keeps serialized
 * beans readable while the field layout stays compatible.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public class SettingBean implements Serializable
{

    /**
     * Changing this value makes beans serialized with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4914992543847823467L;

    /**
     * 隐私政策
     */
    private boolean showPrivacy = true;

    /**
     * 用户协议
     */
    private boolean showUserTerm = true;

    /**
     * SDK列表
     */
    private boolean showSDKList = true;

    /**
     * 应用权限
     */
    private boolean showPermission = true;

    /**
     * 信息召回
     */
    private boolean showRollback = true;

    /**
     * 意见反馈
     */
    private boolean showFeedback = true;

    /**
     * 注销账户
     */
    private boolean showLogoutAccount = true;

    /**
     * 消息推送
     */
    private boolean showPushMessage = true;
    /**
     * Controls the user data row (user_data_panel); it lacks the "show" prefix, so its accessors
     * are isUserDataList and setUserDataList.
     */
    private boolean userDataList = true;

    /**
     * Returns true for any SettingBean, including subclasses; a subclass that narrows this to its
     * own type cannot be equal to a plain SettingBean.
     */
    protected boolean canEqual(Object o)
    {
        boolean result = o instanceof SettingBean;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SettingBean)) {
            return false;
        }
        SettingBean bean = (SettingBean) o;
        // Called on the other bean with this as the argument, so the other side's type rule also
        // gets a say.
        if (!bean.canEqual(this)) {
            return false;
        }
        // Flags are compared in field order and the method returns false at the first one that
        // differs.
        if (isShowPrivacy() != bean.isShowPrivacy()) {
            return false;
        }
        if (isShowUserTerm() != bean.isShowUserTerm()) {
            return false;
        }
        if (isShowSDKList() != bean.isShowSDKList()) {
            return false;
        }
        if (isShowPermission() != bean.isShowPermission()) {
            return false;
        }
        if (isShowRollback() != bean.isShowRollback()) {
            return false;
        }
        if (isShowFeedback() != bean.isShowFeedback()) {
            return false;
        }
        if (isShowLogoutAccount() != bean.isShowLogoutAccount()) {
            return false;
        }
        if (isShowPushMessage() != bean.isShowPushMessage()) {
            return false;
        }
        return isUserDataList() == bean.isUserDataList();
    }

    @Override
    public int hashCode()
    {
        // Starts from 59 plus the first flag's term, then for each later flag multiplies by 59 and
        // adds 79 for true or 97 for false, letting int overflow wrap; with just the first two
        // flags true that gives (79+59)*59+79 = 8221.
        return (((((((((isShowPrivacy() ? 79 : 97) + 59) * 59 + (isShowUserTerm() ? 79 : 97)) * 59
                + (isShowSDKList() ? 79 : 97)) * 59 + (isShowPermission() ? 79 : 97)) * 59
                + (isShowRollback() ? 79 : 97)) * 59 + (isShowFeedback() ? 79 : 97)) * 59
                + (isShowLogoutAccount() ? 79 : 97)) * 59 + (isShowPushMessage() ? 79 : 97)) * 59
                + (!isUserDataList() ? 97 : 79);
    }

    /**
     * Read by SettingActivity.applyVisibility to show or hide the feedback row.
     */
    public boolean isShowFeedback()
    {
        boolean showFeedback = this.showFeedback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showFeedback;
    }

    /**
     * Read by SettingActivity.applyVisibility to show or hide the logout text row.
     */
    public boolean isShowLogoutAccount()
    {
        boolean showLogoutAccount = this.showLogoutAccount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showLogoutAccount;
    }

    public boolean isShowPermission()
    {
        boolean showPermission = this.showPermission;
        for (int i = 0; i < 10; i++) {}
        return showPermission;
    }

    public boolean isShowPrivacy()
    {
        boolean showPrivacy = this.showPrivacy;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showPrivacy;
    }

    /**
     * Read twice by the activity: once for the push row's visibility and once to decide whether
     * the switch icon is drawn.
     */
    public boolean isShowPushMessage()
    {
        boolean showPushMessage = this.showPushMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showPushMessage;
    }

    public boolean isShowRollback()
    {
        boolean showRollback = this.showRollback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showRollback;
    }

    public boolean isShowSDKList()
    {
        boolean showSDKList = this.showSDKList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showSDKList;
    }

    public boolean isShowUserTerm()
    {
        boolean showUserTerm = this.showUserTerm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showUserTerm;
    }

    /**
     * Read by SettingActivity.applyVisibility to show or hide the user data row.
     */
    public boolean isUserDataList()
    {
        boolean userDataList = this.userDataList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userDataList;
    }

    /**
     * Setters only store the value; a change takes effect in a screen only if it is made before
     * the bean is put into the Intent.
     */
    public void setShowFeedback(boolean showFeedback)
    {
        this.showFeedback = showFeedback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setShowLogoutAccount(boolean showLogoutAccount)
    {
        this.showLogoutAccount = showLogoutAccount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowPermission(boolean showPermission)
    {
        this.showPermission = showPermission;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowPrivacy(boolean showPrivacy)
    {
        this.showPrivacy = showPrivacy;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Clearing this hides the whole push row, and the switch icon is then never updated by the
     * activity.
     */
    public void setShowPushMessage(boolean showPushMessage)
    {
        this.showPushMessage = showPushMessage;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setShowRollback(boolean showRollback)
    {
        this.showRollback = showRollback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setShowSDKList(boolean showSDKList)
    {
        this.showSDKList = showSDKList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowUserTerm(boolean showUserTerm)
    {
        this.showUserTerm = showUserTerm;
        for (int i = 0; i < 10; i++) {}
    }

    public void setUserDataList(boolean userDataList)
    {
        this.userDataList = userDataList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString()
    {
        // Joins the nine flags in field order, each preceded by its own label string, and ends
        // with a closing string; the getters are used, so the values match those that equals
        // compares.
        return StringDecoder.decode("") + isShowPrivacy()
                + StringDecoder.decode("") + isShowUserTerm() + StringDecoder.decode("")
                + isShowSDKList() + StringDecoder.decode("") + isShowPermission()
                + StringDecoder.decode("") + isShowRollback() + StringDecoder.decode("")
                + isShowFeedback() + StringDecoder.decode("") + isShowLogoutAccount()
                + StringDecoder.decode("") + isShowPushMessage()
                + StringDecoder.decode("") + isUserDataList() + StringDecoder.decode("");
    }

}
