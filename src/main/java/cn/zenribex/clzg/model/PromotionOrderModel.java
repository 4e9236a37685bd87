package cn.zenribex.clzg.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 活动订单。state 为订单状态，status 为支付状态
 */
public class PromotionOrderModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    @SerializedName("activity_id")
    private int activityId;
    private PromotionModel activity;
    private String subject;
    private String name;
    private String phone;
    private int num;
    private int amount;//单价
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("package")
    private PromotionPackageModel packageInfo;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("pay_date")
    private long payDate;
    @SerializedName("create_time")
    private String createTime;
    private int state;
    private int status;
    private String invoice_org;
    @SerializedName("pay_data")
    private JsonElement payData;

    public long getId() {
        return id;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivity(PromotionModel activity) {
        this.activity = activity;
    }

    public PromotionModel getActivity() {
        return activity;
    }

    public String getSubject() {
        return subject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public int getAmount() {
        return amount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageInfo(PromotionPackageModel packageInfo) {
        this.packageInfo = packageInfo;
    }

    public PromotionPackageModel getPackageInfo() {
        return packageInfo;
    }

    public String getPayType() {
        return payType;
    }

    public long getPayDate() {
        return payDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInvoice_org() {
        return invoice_org;
    }

    public void setInvoice_org(String invoice_org) {
        this.invoice_org = invoice_org;
    }

    public JsonElement getPayData() {
        return payData;
    }

    /**
     * 微信支付参数
     */
    public static class PayDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("appid")
        private String appId;
        @SerializedName("partnerid")
        private String partnerId;
        @SerializedName("prepayid")
        private String prepayId;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
