// Stand-in for the TuttiData analytics SDK's account types.
package com.welretia.tuttidata.constant;

public enum AccountType { REGISTERED }
