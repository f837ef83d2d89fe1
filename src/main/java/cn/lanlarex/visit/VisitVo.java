package cn.lanlarex.visit;

/**
 * One visit order or visitor record of the server's visit lists.
 */
public class VisitVo {
    private String id;
    private String title;
    private String date;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
