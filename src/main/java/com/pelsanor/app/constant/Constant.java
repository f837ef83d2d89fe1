package com.pelsanor.app.constant;

/**
 * 常用模块
 */
public class Constant {
     /**
      * Each module base is a multiple of 0x100, so the low byte is free for sub-codes joined with
      * |. For example, USER | 0x5 = 0x205 = 517.
      */
     public static final int ERROR = 0x100*1;//错误码
     public static final int USER = 0x100*2;//个人信息

     public static final int HOME = 0x100*3;//首页


     public static final int JUMP = 0x100*4;//其他模块跳转
     /**
      * Bases are not declared in value order. SNS is 0x800 and RENT is 0x900, while BUY is 0x500.
      */
     public static final int SNS = 0x100*8;//社区动态跳转
     public static final int BUY = 0x100*5;//商品详情跳转
     public static final int RENT = 0x100*9;//租赁模块跳转
     public static final int ORDER = 0x100*6;//我的订单跳转
     public static final int COUPON = 0x100*7;//我的优惠券
     public static final int COMPANY = 0x100*10;//公司模块跳转
}
