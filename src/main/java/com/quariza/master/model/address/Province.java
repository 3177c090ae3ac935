/*
 * Region tree node for picker lists. Province and its inner ChildrenList both return regionName
 * through TextObject.getText, and each ChildrenList can hold a further ChildrenList array for
 * deeper levels.
 */
package com.quariza.master.model.address;

import com.alnevex.me.interfac.TextObject;

public class Province implements TextObject {

    /**
     * level : 1
     * regionId : 77
     * regionName : 北京
     * regionCode : 003
     * parentId : 0
     * childrenList : []
     */

    public int level;
    public int regionId;
    public String regionName;
    public int regionCode;
    public int parentId;
    public ChildrenList[] childrenList;

    @Override
    public String getText() {
        return regionName;
    }

    /**
     * As a non-static inner class, each ChildrenList needs an enclosing Province instance to be
     * created.
     */
    public class ChildrenList implements TextObject{

        /**
         * level : 2
         * regionId : 7702
         * regionName : 北京城区
         * regionCode : 055
         * parentId : 77
         * childrenList : []
         */

        public int level;
        public int regionId;
        public String regionName;
        public int regionCode;
        public int parentId;
        public ChildrenList[] childrenList;

        @Override
        public String getText() {
            return regionName;
        }
    }
}
