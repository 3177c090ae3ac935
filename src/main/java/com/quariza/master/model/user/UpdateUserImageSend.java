/*
 * Request body whose image field carries the URL passed to the constructor.
 */
package com.quariza.master.model.user;

public class UpdateUserImageSend {
    public UpdateUserImageSend(String url) {
        this.image = url;
    }

    public String image;
}
