package com.tellevan.strategylibrary.account.shop;

/** Where gems come from. */
public class GemIncome {
    public enum EGemSources { DAILY }
}
