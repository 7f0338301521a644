package cn.uc.gamesdk.open;

/**
 * Stand-in for the UC game SDK's payment request: holds what its setters get.
 */
public class PaymentInfo {
	private String customInfo;
	private String roleName;
	private int amount;

	public String getCustomInfo() {
		return customInfo;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
