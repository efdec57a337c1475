package com.weltadex.object;

/**
 * @brief Classe fille de User Represente un user dans un channel.
 */
public class userChannel extends user 
{
    /* Peut crere un channel */
    private Boolean ca;
    
    /* Est operateur */
    private Boolean o;
    
    /* Est operateur online */
    private Boolean ao;
    
    /* est VIP*/
    private Boolean v;
    
    /* Est Canal admin */
    private Boolean av;
    
    /* Is channel subscribe*/
    private Boolean cst;
    
    /* Is Registered*/
    private Boolean reg;

    /**
     * Every Boolean here is null until set, and unboxing one before then throws
     * NullPointerException. The user fields and maps come from user unchanged.
     */
    public Boolean getAo() {
        return ao;
    }

    public void setAo(Boolean ao) {
        this.ao = ao;
    }

    public Boolean getAv() {
        return av;
    }

    public void setAv(Boolean av) {
        this.av = av;
    }

    public Boolean getCa() {
        return ca;
    }

    public void setCa(Boolean ca) {
        this.ca = ca;
    }

    public Boolean getCst() {
        return cst;
    }

    public void setCst(Boolean cst) {
        this.cst = cst;
    }

    public Boolean getO() {
        return o;
    }

    public void setO(Boolean o) {
        this.o = o;
    }

    public Boolean getReg() {
        return reg;
    }

    public void setReg(Boolean reg) {
        this.reg = reg;
    }

    public Boolean getV() {
        return v;
    }

    public void setV(Boolean v) {
        this.v = v;
    }
}
