/*
 * Static checks for user input: phone numbers, passwords, codes, names, addresses, Chinese text,
 * bank card numbers and email addresses. The checks are independent, and each regex-based one
 * compiles its pattern on every call. Most throw NullPointerException on a null argument, while
 * isEmpty and the two Chinese checks treat null as empty.
 */
package com.zenvanor.zenvanor.android.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {
	
	//手机号格式校验
	public static boolean checkPhone(String phone){
		// Spaces are removed first, then exactly 11 digits starting with 1 are required, so "138
		// 0000 0000" passes.
		String regExp = "^1([\\d]{10})$";  
        Pattern p = Pattern.compile(regExp); 
        Matcher m = p.matcher(phone.replace(" ", "")); 
        if(m.matches()){
        	return true;
        }else{
        	return false;
        }
	}
	//手机号格式校验
	public static boolean checkPhones(String phone){
		// Only the trimmed length is checked (10 to 12 characters); the characters themselves may
		// be anything.
		if(10 <= phone.trim().length() && phone.trim().length() <= 12){
			return true;
		}else{
			return false;
		}
	}
	//密码格式校验
	public static boolean checkPassword(String password){
		if(password.trim().length() >= 6 && password.trim().length() <= 20){
			return true;
		}else{
			return false;
		}
	}
	//验证码校验
	public static boolean checkValicode(String valicode){
		// matches() must cover the whole string, so only exactly six ASCII digits pass.
		String regExp = "[0-9]{6}"; 
        Pattern p = Pattern.compile(regExp); 
        Matcher m = p.matcher(valicode); 
        if(m.matches()){
        	return true;
        }else{
        	return false;
        }
	}
	//邀请码校验
	public static boolean checkInvcode(String invcode){
		String regExp = "^[A-Za-z0-9]{6}$";  
        Pattern p = Pattern.compile(regExp); 
        Matcher m = p.matcher(invcode); 
        if(m.matches()){
        	return true; 
        }else{
        	return false; 
        }
	}
	
	/**
	 * The empty string returns true, because [0-9]* allows zero digits.
	 */
	private static boolean isNumeric(String str) {
	    Pattern pattern = Pattern.compile("[0-9]*");
	    return pattern.matcher(str).matches();
	}

    /**
     * 判断是否含有中文
     */
    public static Boolean isContainChinese(String str) {
        Boolean isChinese = false;
        if(!isEmpty(str)){
            for (int i = 0; i < str.length(); ++i) {
                // True if any single char has a code between U+0391 and U+FFE5; null or blank
                // input gives false.
                if((str.substring(i, i + 1).matches("[\u0391-\uFFE5]")) ){
                    isChinese = true ;
                }
            }
        }
        return isChinese;
    }
    /**
     * 判断是否全为中文
     */
    public static Boolean isChinese(String str) {
        // Starts as true, so null or blank input returns true; any char outside U+0391 to U+FFE5
        // makes it false.
        Boolean isChinese = true;
        if(!isEmpty(str)){
            for (int i = 0; i < str.length(); ++i) {
                if(!(str.substring(i, i + 1).matches("[\u0391-\uFFE5]")) ){
                    isChinese = false ;
                }
            }
        }
        return isChinese;
    }

	/**
	 * 判断是否为空
	 */
	public static boolean isEmpty(String s){
		if (s == null || s.trim().length() == 0) {
			return true;
		}
		return false;
	}
	
	//姓名校验
	public static boolean checkName(String name){
		// Either two to seven characters in U+4E00 to U+9FA5 or three to ten ASCII letters, with
		// no mixing: "Li" fails and "Anna" passes.
		String regExp = "(([\u4e00-\u9fa5]{2,7})|([a-zA-Z]{3,10}))";
        Pattern p = Pattern.compile(regExp); 
        Matcher m = p.matcher(name); 
        if(m.matches()){
        	return true;
        }else{
        	return false;
        }
	}
	
	//地址校验
	public static boolean checkAddress(String address){
		// At least two characters, each a CJK character in the two listed ranges or a \w character
		// (ASCII letter, digit or underscore); spaces and punctuation fail.
		String regExp = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{2,}$";
        Pattern p = Pattern.compile(regExp); 
        Matcher m = p.matcher(address); 
        if(m.matches()){
        	return true;
        }else{
        	return false;
        }
	}
	
	//银行卡校验
	public static boolean checkBankCard(String cardId) {  
		// The last character is the check digit, and the rest yields the expected digit, or 'N' if
		// it is not all digits. An empty cardId makes substring throw.
		char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1)); 
	    if(bit == 'N'){  
	        return false; 
	    }  
	    return cardId.charAt(cardId.length() - 1) == bit; 
	} 
	private static char getBankCardCheckCode(String nonCheckCodeCardId){  
		if(nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0 || !nonCheckCodeCardId.matches("\\d+")) {  
	        return 'N';
		}
		char[] chs = nonCheckCodeCardId.trim().toCharArray();
		int luhmSum = 0;  
	    // Luhn sum from the right: every other digit, starting with the rightmost, is doubled and
	    // its two digits are added. For "7992739871" the sum is 67, giving the check digit 10 - 7
	    // = 3, so "79927398713" passes.
	    for(int i = chs.length - 1, j = 0; i >= 0; i--, j++) {  
	        int k = chs[i] - '0';  
	        if(j % 2 == 0) {  
	            k *= 2;  
	            k = k / 10 + k % 10;  
	        }  
	        luhmSum += k;  
	    }  
	    return (luhmSum % 10 == 0) ? '0' : (char)((10 - luhmSum % 10) + '0');  
	}
	
	/** 
	 * 验证邮箱 
	 */  
	public static Boolean isEmail(String email) {  
		Boolean isEmail = false;
	   String expr = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";   
	   if(email.matches(expr)){  
	    isEmail = true;  
	   }  
	   return isEmail;  
	}
}
