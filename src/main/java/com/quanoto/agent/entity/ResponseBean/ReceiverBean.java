/*
 * Holds one delivery address. Every field except id can be read and written here. Equality and
 * hashing go by id alone, so two instances with the same id count as the same address even if
 * their other fields differ.
 */
package com.quanoto.agent.entity.ResponseBean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ReceiverBean implements Serializable {
    private String id;           // 地址ID，删除时据此识别
    private String name;
    private String phone;
    private String province;
    private String city;
    private String country;      // 区县
    private String address;
    private Boolean defaultFlag; // 是否默认地址

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public Boolean getDefaultFlag() {
        return defaultFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match, so an instance of a subclass never equals a plain ReceiverBean.
        if (o == null || getClass() != o.getClass()) return false;
        // Two instances without an id are equal only when they are the same object (caught by the
        // check above). With ids, "a" equals "a" whatever the names or phones.
        return id != null && id.equals(((ReceiverBean) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal objects always share a non-null id and so share a hash, as
        // HashMap and HashSet require.
        return id == null ? 0 : id.hashCode();
    }
}
