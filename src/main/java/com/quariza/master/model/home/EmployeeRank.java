/*
 * Ranking row with a worker name and a count. The static Page class wraps one page of rows along
 * with total and page counts.
 */
package com.quariza.master.model.home;

import java.util.List;

public class EmployeeRank {

    /**
     * workerName :
     * num : 0
     */

    public String loginName;
    public String workerName;
    public int num;

    /**
     * Static, so a Page can be created without an EmployeeRank.
     */
    public static class Page{
        /**
         * total : 3
         * pageNum : 1
         * pageSize : 10
         * pages : 1
         */

        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<EmployeeRank> list;
    }
}
