package com.FenneVio;

import java.util.List;

public class ModelPlanMain {

    private String category;
    private List<ModelPlanSub> plandetails;
    
    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }
    
    /**
     * @return the plandetails
     */
    public List<ModelPlanSub> getPlandetails() {
        return plandetails;
    }

    /**
     * @param plandetails the plandetails to set
     */
    public void setPlandetails(List<ModelPlanSub> plandetails) {
        this.plandetails = plandetails;
    }
    
}
