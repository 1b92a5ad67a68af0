/* Stand-in for the in-app billing helper's inventory: the purchases the store holds as owned. */
package com.example.android.trivialdrivesample.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private final List<Purchase> purchases;

	Inventory(List<Purchase> purchases) {
		this.purchases = new ArrayList<Purchase>(purchases);
	}

	public List<Purchase> getAllPurchases() {
		return purchases;
	}
}
