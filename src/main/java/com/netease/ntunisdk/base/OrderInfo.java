/*
 * Holds one purchase as plain fields: the product, price, count and ids the game sets, and the
 * status and reason written back once the order is answered. obj2Json writes every field into one
 * JSON object under the field's own name and returns it as text.
 */
package com.netease.ntunisdk.base;

import org.json.JSONException;
import org.json.JSONObject;

// An order that the game fills and the channel answers with its status and reason.
public class OrderInfo {
	private String productId;
	private String productName;
	private float productPrice;
	private int count;
	private int productExchangeRatio;
	private String orderDesc;
	private String orderId;
	private int orderStatus;
	private String orderErrReason;

	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }

	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }

	public float getProductPrice() { return productPrice; }
	public void setProductPrice(float productPrice) { this.productPrice = productPrice; }

	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }

	public int getProductExchangeRatio() { return productExchangeRatio; }
	public void setProductExchangeRatio(int productExchangeRatio) { this.productExchangeRatio = productExchangeRatio; }

	public String getOrderDesc() { return orderDesc; }
	public void setOrderDesc(String orderDesc) { this.orderDesc = orderDesc; }

	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }

	public int getOrderStatus() { return orderStatus; }
	public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }

	public String getOrderErrReason() { return orderErrReason; }
	public void setOrderErrReason(String orderErrReason) { this.orderErrReason = orderErrReason; }

	/**
	 * A null string field leaves its key out of the result, because JSONObject.put with a null
	 * value removes the mapping.
	 */
	public static String obj2Json(OrderInfo order) {
		JSONObject json = new JSONObject();
		try {
			json.put("productId", order.productId);
			json.put("productName", order.productName);
			// The float widens to double, so 6f is written as 6 but 0.53f comes out as
			// 0.5299999713897705.
			json.put("productPrice", order.productPrice);
			json.put("count", order.count);
			json.put("productExchangeRatio", order.productExchangeRatio);
			json.put("orderDesc", order.orderDesc);
			json.put("orderId", order.orderId);
			json.put("orderStatus", order.orderStatus);
			json.put("orderErrReason", order.orderErrReason);
		} catch (JSONException e) {
			// Only a NaN or infinite price makes put throw; the fields after price are then
			// missing and the partial object is still returned.
			UniSdkUtils.e("OrderInfo", "json error:" + e.getMessage());
		}
		return json.toString();
	}
}
