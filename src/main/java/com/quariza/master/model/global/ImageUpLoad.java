/*
 * Holds up to three image strings, in slots image0 to image2.
 */
package com.quariza.master.model.global;

public class ImageUpLoad {

    public String image0;
    public String image1;
    public String image2;


}
