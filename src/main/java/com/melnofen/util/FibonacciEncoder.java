package com.melnofen.util;

import java.util.Vector;

public class FibonacciEncoder {

	private static Vector cache = null; 

	/**
	 * #a. transform each input char to its character code:
	 *     indata[j] = (int) chr, scanning the string from left to right as j goes from 0 to (n-1)
	 *
	   #b. given ({0,1,2,...,n-1}), F(n) is Fibonacci number,let:
            f(i) = i+1+F[n-i]
            compute:
            ({f(0), f(1), ..., f(n-1)})the first, second.....nth numbers of this set are below:
             #f(0) = 0 + 1 + F(n);   # i=0
             #f(1) = 1 + 1 + F(n-1); # i=1
             #f(2) = 2 + 1 + F(n-2); # i=2
             .....
              f(n-1) = (n-1)+1+F(1); # i=n-1
    #c. do the line below:
       sr[ l+j]=       indata[j] + f(j) * pel;
    and join the results with commas.
   */
	public static String encode(String indata2) 
	{
		
		char [] indata = indata2.toCharArray();
		
		int lent = indata.length;		
		int [] sr = new int[lent];
		int l = 0;
		int pel = 1;		//pivot element is 1
		// Example for "AB": n=2, 'A' 65+(0+1+F(2))=67, 'B' 66+(1+1+F(1))=69, giving "67,69". n-j
		// stays within 1..n; empty input gives "".
		for (int j = 0; j < lent; j++)	
	       sr[l+j]=	(	indata[j] + mix(j,lent,pel));
				

		String s = join(sr) ; 
		return s ; 
	}
	
	private static String join (int [] a)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < a.length; i++ )
		{
			if (i != 0) sb.append(",");
			sb.append(a[i]);
		}
		return sb.toString();
	}
	

	/**
	 *    f(i) = (i+1+F[n-i]) * c1
	 * @param i ;iteration
	 * @param n ;dimension of the indata array
	 * @param c1 ; some constant
	 * @return the result of f(i)
	 */
    private static int mix(int i, int n, int c1){
        int ret = (i+1+fibonacci(n-i)) * c1;
        return ret;
    }

    
    /**
     *  Memoize and compute a fibonacci series for n.
     */
	public static int fibonacci(int n)
	{
		// The cache is static, shared by every call and only grows; entries 0 and 1 seed the
		// recurrence.
		if (cache==null)
		{
			cache = new Vector();
			cache.addElement(new Integer(0));
			cache.addElement(new Integer(1));
		}
		
		int i = cache.size();
		// A negative n throws from elementAt.
		if (n < i) return ((Integer ) cache.elementAt(n)).intValue();  //memoized			
		  
 
		// Extends the cache up to index n; int sums are exact only through F(46) and wrap beyond
		// that.
		for (  ; i < (n+1);i++) 
		{
			Integer a = (Integer) cache.elementAt(i-1);			//fib(i-1)
			Integer b = (Integer) cache.elementAt(i-2);			//fib(i-2)
			Integer c = new Integer( a.intValue() + b.intValue() ); 			//fib(i)
			
			cache.addElement(c);
		}
				
		return ((Integer) cache.elementAt(n)).intValue();       //fib(n)
	}


}
