package com.quariza.master.model.user;

/**
 *  {
 "code": "000000",     //string ,
 "message": "",        //string ,
 "data": "",   //object
 }
 */
public class TermsRefundAgree {


}
