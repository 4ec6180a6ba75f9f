/*
 * Mutable record of one pending payment: the plugin that started it, plus ID, order, price and
 * product fields, which start empty or zero.
 */
package com.galnerex.atomplugin.base;

/**
 * 支付时存储sender和其它数据
 */
public class AtomPluginListenerBase{
    public AtomPluginBase sender = null;
    public String payID = "";
    public String backendID = "";
    public String orderID = "";
    public int price = 0;
    public String productDesc = "";
    public String productName = "";
}
