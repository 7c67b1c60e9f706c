/*
 * Holds one contest record: its id, its name and three ranked prize entries, all read and written
 * through plain getters and setters. Each entry is an instance of the inner class prize. That
 * class is not static, so a new entry needs an enclosing ContestHostory, as in outer.new prize().
 */
package com.helper;

public class ContestHostory {

    /**
     * These outer fields start as null until they are set, unlike the prize fields, which start as
     * empty strings.
     */
    String contest_id, name;
    prize first_prize, second_prize, third_prize;

    public String getContest_id() {
        return contest_id;
    }

    public void setContest_id(String contest_id) {
        this.contest_id = contest_id;
    }

    public prize getThird_prize() {
        return third_prize;
    }

    public void setThird_prize(prize third_prize) {
        this.third_prize = third_prize;
    }

    public prize getSecond_prize() {
        return second_prize;
    }

    public void setSecond_prize(prize second_prize) {
        this.second_prize = second_prize;
    }

    public prize getFirst_prize() {
        return first_prize;
    }

    public void setFirst_prize(prize first_prize) {
        this.first_prize = first_prize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * A non-static inner class: each instance keeps a reference to the ContestHostory that created
     * it.
     */
    public class prize {

        /**
         * Every field defaults to "" so that a getter never returns null unless null is explicitly
         * set.
         */
        String udid = "", rank = "", name = "", prize = "";

        public String getUdid() {
            return udid;
        }

        public void setUdid(String udid) {
            this.udid = udid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }
    }
}
