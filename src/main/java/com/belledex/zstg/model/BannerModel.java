/*
 * Maps a banner reply nested four levels deep: data, a template list, content, and then a list of
 * image-and-path entries. Reaching one banner takes a chain such as
 * getData().getTemplate().get(i).getContent().getList(). No code or message field is kept, and an
 * object field that was never set is null.
 */
package com.belledex.zstg.model;

import java.util.List;

public class BannerModel {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<TemplateDTO> template;

        public List<TemplateDTO> getTemplate() {
            return template;
        }

        public static class TemplateDTO {
            private ContentDTO content;

            public ContentDTO getContent() {
                return content;
            }

            public static class ContentDTO {
                private List<ListDTO> list;

                public List<ListDTO> getList() {
                    return list;
                }

                /** path is a JSON text: isOut, url, type, gid. */
                public static class ListDTO {
                    private String image;
                    /**
                     * Kept as raw text that this class never parses, so each reader has to parse
                     * it itself.
                     */
                    private String path;

                    public String getImage() {
                        return image;
                    }

                    public String getPath() {
                        return path;
                    }
                }
            }
        }
    }
}
