// Stand-in for the TalkingData game analytics SDK's account: keeps the id and type it is given.
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    public static TDGAAccount account;
    public final String accountId;
    public AccountType accountType;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        account = new TDGAAccount(accountId);
        return account;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }
}
