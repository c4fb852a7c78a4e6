package com.dranoro.zimuzu;

/**
 * Menu resource id with type byte 0x0D. base is 2131558400 = 0x7F0D0000, entry 0.
 */
public final class R$menu
{
    public static final int base = 2131558400;


    public R$menu()
    {
    }
}
