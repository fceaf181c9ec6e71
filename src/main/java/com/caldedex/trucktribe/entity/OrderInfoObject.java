/*
 * Order model that carries trip, seat, passenger and insurance details between Android components
 * as a Parcelable. Writing and reading the parcel must follow one field order, kept in
 * writeToParcel and in the Parcel constructor. Two price methods derive the amount to pay, one
 * from the travel-type entries and one from seats or per-person pricing. Each subtracts the
 * discount and stores its result in total, so the payment code's choice of method also updates the
 * order.
 */
package com.caldedex.trucktribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;

public class OrderInfoObject implements Parcelable {

    private String orderId;
    private String travelId;
    private String dId;
    private String aId;
    // 往返
    private boolean isReturn;
    // 出发时间
    private String time ="";
    // 返回时间
    private String rtime = "";
    private ArrayList<SeatObject> goSeats;
    /**
     * Return-leg seats; their prices count only when goSeats is also set.
     */
    private ArrayList<SeatObject> returnSeats;
    // 单价
    private float price;
    private ArrayList<TravelTypeObject> travelArray;
    // 0-没有保险，1-有保险
    private int isInsurance = 0;
    /**
     * Charged once per outbound seat, or once per member when there are no seats, and only when
     * isInsurance is exactly 1.
     */
    private float insurancePrice = 0;
    // 手机号码
    private String mobile;
    // 人数
    private int member = 0;
    private String uIds = "";
    // 总价
    private float total = 0;
    // 出发地名字
    private String didName;
    // 目的地名字
    private String aName;
    private String startTime;
    /**
     * Subtracted at the end of getSeatTotalPrice every time, and of getTravelTotalPrice when
     * travelArray is set. A discount larger than the sum therefore gives a negative total.
     */
    private float discount = 0;
    private boolean isPay = false;
    // 商品标题
    private String productTitle;
    private String indentityCard;
    private String indentityName;
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }


    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public String getIndentityCard() {
        return indentityCard;
    }

    public void setIndentityCard(String indentityCard) {
        this.indentityCard = indentityCard;
    }

    public String getIndentityName() {
        return indentityName;
    }

    public void setIndentityName(String indentityName) {
        this.indentityName = indentityName;
    }

    public ArrayList<SeatObject> getGoSeats() {
        return goSeats;
    }

    public JSONArray getGoSeatArray() {
        return getArray(goSeats);
    }

    public JSONArray getReturnArray() {
        return getArray(returnSeats);
    }


    /**
     * Collects each seat's id, in list order, into a JSON array; a null list gives an empty array
     * rather than null.
     */
    public JSONArray getArray(ArrayList<SeatObject> list) {
        JSONArray array = new JSONArray();

        if (list != null) {

            for (int i =0;i<list.size() ;i++) {
                SeatObject item = list.get(i);
                array.put(item.getSid());
            }
        }
        return array;
    }

    public void setGoSeats(ArrayList<SeatObject> goSeats) {
        this.goSeats = goSeats;
    }

    public ArrayList<SeatObject> getReturnSeats() {
        return returnSeats;
    }

    public void setReturnSeats(ArrayList<SeatObject> returnSeats) {
        this.returnSeats = returnSeats;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Reports true for any positive value, while both price calculations add insurance only when
     * the value is exactly 1.
     */
    public boolean getIsInsurance() {
        return isInsurance > 0;
    }

    public void setIsInsurance(int isInsurance) {
        this.isInsurance = isInsurance;
    }

    public float getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(float insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public String getuIds() {
        return uIds;
    }

    public void setuIds(String uIds) {
        this.uIds = uIds;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getDidName() {
        return didName;
    }

    public void setDidName(String didName) {
        this.didName = didName;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<TravelTypeObject> getTravelArray() {
        return travelArray;
    }

    public void setTravelArray(ArrayList<TravelTypeObject> travelArray) {
        this.travelArray = travelArray;
    }

    /**
     * Field order here must match the Parcel constructor read for read, since a parcel carries no
     * field names. Adding a field means adding it at the same position in both places. Booleans go
     * as one byte, 1 or 0, and the lists go through writeList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.travelId);
        dest.writeString(this.dId);
        dest.writeString(this.aId);
        dest.writeByte(this.isReturn ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeString(this.rtime);
        dest.writeList(this.goSeats);
        dest.writeList(this.returnSeats);
        dest.writeFloat(this.price);
        dest.writeInt(this.isInsurance);
        dest.writeFloat(this.insurancePrice);
        dest.writeString(this.mobile);
        dest.writeInt(this.member);
        dest.writeString(this.uIds);
        dest.writeFloat(this.total);
        dest.writeString(this.didName);
        dest.writeString(this.aName);
        dest.writeString(this.startTime);
        dest.writeFloat(this.discount);
        dest.writeByte(this.isPay ? (byte) 1 : (byte) 0);
        dest.writeString(this.productTitle);
        dest.writeList(this.travelArray);
        dest.writeString(indentityCard);
        dest.writeString(indentityName);
        dest.writeString(birthday);
    }

    public OrderInfoObject() {
    }

    /**
     * Rebuilds an order by reading values in exactly the order writeToParcel wrote them. The lists
     * are read with their element classes' loaders so their items can be recreated.
     */
    public OrderInfoObject(Parcel in) {
        this.orderId = in.readString();
        this.travelId = in.readString();
        this.dId = in.readString();
        this.aId = in.readString();
        this.isReturn = in.readByte() != 0;
        this.time = in.readString();
        this.rtime = in.readString();
        this.goSeats = in.readArrayList(SeatObject.class.getClassLoader());
        this.returnSeats = in.readArrayList(SeatObject.class.getClassLoader());
        this.price = in.readFloat();
        this.isInsurance = in.readInt();
        this.insurancePrice = in.readFloat();
        this.mobile = in.readString();
        this.member = in.readInt();
        this.uIds = in.readString();
        this.total = in.readFloat();
        this.didName = in.readString();
        this.aName = in.readString();
        this.startTime = in.readString();
        this.discount = in.readFloat();
        this.isPay = in.readByte() != 0;
        this.productTitle = in.readString();
        this.travelArray = in.readArrayList(TravelTypeObject.class.getClassLoader());
        indentityCard = in.readString();
        indentityName = in.readString();
        birthday = in.readString();
    }

    /**
     * Used by the Android framework to recreate orders, and arrays of orders, from a parcel.
     */
    public static final Parcelable.Creator<OrderInfoObject> CREATOR = new Parcelable.Creator<OrderInfoObject>() {
        @Override
        public OrderInfoObject createFromParcel(Parcel source) {
            return new OrderInfoObject(source);
        }

        @Override
        public OrderInfoObject[] newArray(int size) {
            return new OrderInfoObject[size];
        }
    };

    /**
     * Sums number times price over the travel entries, then subtracts the discount and stores the
     * result. For example, entries (2, "30.5") and (0, "99") with a discount of 5 give 61 minus 5,
     * which is 56. When travelArray is null, the method returns 0 without applying the discount or
     * changing total.
     */
    public float getTravelTotalPrice() {
        float totalNumber = 0;
        ArrayList<TravelTypeObject> ticketList = getTravelArray();
        if (ticketList != null ) {
            for (int i =0;i < ticketList.size();i++) {
                TravelTypeObject itemData = ticketList.get(i);

                // Entries with a count of zero or less add nothing, and their price string is
                // never parsed.
                if (itemData.getNumber() > 0) {
                    // The price is a string parsed with Float.valueOf, so a non-numeric price
                    // throws NumberFormatException.
                    float itemTotal = itemData.getNumber() *
                            Float.valueOf(itemData.getPrice());
                    totalNumber = totalNumber + itemTotal;
                }
            }

            totalNumber = totalNumber - discount;
            setTotal(totalNumber);
            Logger.i("旅行总价——" + totalNumber);
        }

        return totalNumber;
    }


    /**
     * With seats chosen, the total is the sum of the seat prices. Without them it falls back to
     * unit price times member count. Either way the discount is then subtracted and the result
     * stored in total.
     */
    public float getSeatTotalPrice() {
        float totalNumber = 0;
        if (goSeats != null) {
            for(SeatObject item:goSeats) {
                totalNumber = totalNumber + item.getPrice();
            }

            // Return seats are added only inside the goSeats branch.
            if (returnSeats != null) {
                for(SeatObject item:returnSeats) {
                    totalNumber = totalNumber + item.getPrice();
                }
            }

            // Insurance is counted per outbound seat, not per return seat.
            if (isInsurance == 1) {
                totalNumber = totalNumber
                        + insurancePrice * goSeats.size();
            }

        } else {
            // A return time doubles the per-person fare. For example, price 50, member 3, return
            // time set and insured at 10 each: 300 plus 30 gives 330, and a discount of 20 leaves
            // 310.
            if (CommonUtils.isEmpty(rtime)) {
                totalNumber = price * member;
            } else {
                totalNumber = price * member * 2;
            }

            if (isInsurance == 1) {
                totalNumber = totalNumber
                        + insurancePrice * member;
            }
        }
        // Always applied and stored here, even when nothing was summed, so 0 minus a discount can
        // come out negative.
        totalNumber = totalNumber - discount;
        setTotal(totalNumber);
        Logger.i("总价——" + totalNumber);
        return totalNumber;
    }
}
