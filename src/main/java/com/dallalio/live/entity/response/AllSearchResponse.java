/*
 * Read-only holder for the three result sections, each pairing a list with its more_status flag.
 */
package com.dallalio.live.entity.response;

import com.dallalio.live.entity.response.bean.HotLiveListBean;

import java.util.List;

/**
 * Payload of Search.complex with type "all": one section each for users, videos and lives.
 * more_status 1 means the section has more results than shown.
 */
public class AllSearchResponse {
    /**
     * Each section stays null unless it was filled, so check it before reading its list.
     */
    private UserBean user;
    private FilmBean film;
    private LiveBean live;

    public UserBean getUser() {
        return user;
    }

    public FilmBean getFilm() {
        return film;
    }

    public LiveBean getLive() {
        return live;
    }

    public static class UserBean {
        private List<UserSearchResponse> list;
        /**
         * Because this is an int, a missing flag reads as 0, which means there are no more
         * results.
         */
        private int more_status;

        public List<UserSearchResponse> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }

    /**
     * Videos come as VideoInfo entries, in the same list-plus-flag shape as the user and live
     * sections.
     */
    public static class FilmBean {
        private List<VideoInfo> list;
        private int more_status;

        public List<VideoInfo> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }

    public static class LiveBean {
        private List<HotLiveListBean> list;
        private int more_status;

        public List<HotLiveListBean> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }
}
